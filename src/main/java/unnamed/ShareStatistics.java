package unnamed;

import com.jalsania.wenta.core.Core;

/**
 * Counts a share to Tencent Weibo in the statistics log.
 */
public class ShareStatistics {
    public static void record() {
        // Event id "share" with label "qqweibo", appended by StatsUtil.
        StatsUtil.onEvent(Core.getContext(), "share", "qqweibo");
    }
}
