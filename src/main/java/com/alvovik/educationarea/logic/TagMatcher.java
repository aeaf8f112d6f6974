/*
 * Decides whether two tag id arrays hold the same ids. Null and empty arrays count as the same,
 * and arrays of equal length match when each element of the first occurs somewhere in the second.
 * The debug logging does not change the result.
 */
package com.alvovik.educationarea.logic;

import com.alvovik.educationarea.util.Logger;

public class TagMatcher {

    public boolean tagsIsEquals(int[] beforeTags, int[] afterTags) {
        boolean falg = false;// 不等
        Logger.debug("tagsIsEquals:afterTag_" + afterTags);
        Logger.debug("tagsIsEquals:beforeTag_" + beforeTags);
        // Both null or empty gives true, exactly one null or empty (tested with ^) gives false,
        // and differing lengths give false.
        if ((beforeTags == null || beforeTags.length == 0)
                && (afterTags == null || afterTags.length == 0)) {
            falg = true;
            Logger.debug("tagsIsEquals:1");
        } else if ((beforeTags == null || beforeTags.length == 0) ^ (afterTags == null || afterTags
                .length == 0)) {
            falg = false;
            Logger.debug("tagsIsEquals:2");
        } else if (beforeTags.length == afterTags.length) {

            // E.g. {1, 2} against {2, 1}: 1 is found at j=1 and 2 at j=0, so falg ends true. {1,
            // 2} against {1, 3} returns false as soon as 2 is not found.
            for (int i = 0; i < beforeTags.length; i++) {
                Logger.debug("beforeTag:" + beforeTags[i]);
                falg = false;
                for (int j = 0; j < afterTags.length; j++) {
                    Logger.debug("beforeTag_afterTag:" + beforeTags[i] + "_"
                            + afterTags[i]);
                    if (beforeTags[i] == afterTags[j]) {
                        falg = true;
                        break;
                    }
                }
                if (i == beforeTags.length - 1) {
                    Logger.debug("boobooboo:匹配成功");
                    if (falg) {
                        break;
                    }
                }
                if (!falg) {
                    return false;
                }
            }
        } else {
            Logger.debug("tagsIsEquals:3");
            falg = false;
        }

        return falg;
    }
}
