package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 搜索: count results of the type (0 questions, 1 answers, 2 all) matching keyword, from start.
 */
public class SearchRequest {
    public static void search(XNetTag tag, String keyword, int start, int count, int type, RequestCallback callback) {
        CookieProvider.search(tag, keyword, start, count, type, callback);
    }
}
