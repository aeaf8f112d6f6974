/*
 * Builds one shared, read-only list of NativeEmo entries, one for each drawable in EMOTICON_RES
 * and in the same order. getInstall creates the single instance on first use under the class lock.
 * The private constructor wraps each drawable id, and every caller of getEmoticeMap then gets that
 * same list.
 */
package com.alvovik.educationarea.emoticon;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.NativeEmo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面的本地表情，按固定顺序排列。表情面板第一页显示第 0 到 27 个，
 * 多于 28 个时第二页显示第 28 个起的其余表情。
 */
public class EmoticonRegistry {

    /** 表情图片，顺序即表情面板中的顺序 */
    private static final int[] EMOTICON_RES = {
            R.drawable.emoticon_01,
            R.drawable.emoticon_02,
            R.drawable.emoticon_03,
            R.drawable.emoticon_04,
            R.drawable.emoticon_05,
            R.drawable.emoticon_06,
            R.drawable.emoticon_07,
            R.drawable.emoticon_08,
            R.drawable.emoticon_09,
            R.drawable.emoticon_10,
            R.drawable.emoticon_11,
            R.drawable.emoticon_12,
            R.drawable.emoticon_13,
            R.drawable.emoticon_14,
            R.drawable.emoticon_15,
            R.drawable.emoticon_16,
            R.drawable.emoticon_17,
            R.drawable.emoticon_18,
            R.drawable.emoticon_19,
            R.drawable.emoticon_20,
            R.drawable.emoticon_21,
            R.drawable.emoticon_22,
            R.drawable.emoticon_23,
            R.drawable.emoticon_24,
            R.drawable.emoticon_25,
            R.drawable.emoticon_26,
            R.drawable.emoticon_27,
            R.drawable.emoticon_28,
            R.drawable.emoticon_29,
            R.drawable.emoticon_30,
            R.drawable.emoticon_31,
            R.drawable.emoticon_32,
            R.drawable.emoticon_33,
            R.drawable.emoticon_34,
            R.drawable.emoticon_35
    };

    /**
     * Set only inside getInstall and null until the first call; after that it is never replaced.
     */
    private static EmoticonRegistry instance;

    /**
     * Holds 35 entries, with entry i wrapping EMOTICON_RES[i], so the panel's second page shows
     * entries 28 to 34, seven in all.
     */
    private final List<NativeEmo> emoticons;

    private EmoticonRegistry() {
        // Capacity is sized to the array, so the list never grows while it is filled.
        List<NativeEmo> list = new ArrayList<NativeEmo>(EMOTICON_RES.length);
        for (int resId : EMOTICON_RES) {
            list.add(new NativeEmo(resId));
        }
        // Because the list is wrapped, add, remove or set from any caller throws
        // UnsupportedOperationException, so the shared order cannot change.
        emoticons = Collections.unmodifiableList(list);
    }

    /**
     * Synchronized so that two threads making the first call together cannot both build a
     * registry. Every call takes the lock, even after the instance exists.
     */
    public static synchronized EmoticonRegistry getInstall() {
        if (instance == null) {
            instance = new EmoticonRegistry();
        }
        return instance;
    }

    /** 全部本地表情，不可修改 */
    public List<NativeEmo> getEmoticeMap() {
        return emoticons;
    }
}
