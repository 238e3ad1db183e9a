/*
 * Maps one string value to another; ContextValueFilter implements it.
 */
package unnamed;

public interface ValueFilter {
    String filter(String value);
}
