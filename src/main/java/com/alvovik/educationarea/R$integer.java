/*
 * Holds int constants that identify integer resources; code passes them to resource lookups to get
 * the configured values, which are not stored here.
 */
package com.alvovik.educationarea;

public final class R$integer {
    /**
     * Each ID packs package 0x7f, type 0x0a and an entry index, hence the shared 0x7f0a prefix.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0a0001;
    public static final int abc_config_activityShortDur = 0x7f0a0002;
    public static final int abc_max_action_buttons = 0x7f0a0000;
    public static final int card_flip_time_full = 0x7f0a0003;
    public static final int card_flip_time_half = 0x7f0a0004;
    public static final int loading_duration = 0x7f0a0005;
    public static final int pageSize_noticeActivity = 0x7f0a0006;
    public static final int popupWindow_xoff = 0x7f0a0007;
    public static final int seekBar_margin = 0x7f0a0008;
    public static final int sliding_duration = 0x7f0a0009;
    public static final int transition_duration = 0x7f0a000a;
}
