/*
 * Screen open and close animations: none or a slide.
 */
package unnamed;

public enum AnimationType {
    NONE, SLIDE
}
