/*
 * Turns a subject number into a TaskTypeObj that holds the number and the name looked up from
 * SUBJECT_NAMES through the given Context.
 */
package com.alvovik.educationarea.emoticon;

import android.content.Context;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.TaskTypeObj;

/**
 * 作业科目：科目编号对应的名称，编号与 TaskTypeActivity 的列表一致（1 语文 … 9 政治）。
 */
public class TaskTypeFactory {

    /** 下标为科目编号，0 不是科目 */
    private static final int[] SUBJECT_NAMES = {
            0,
            R.string.taskpub_type_language,
            R.string.taskpub_type_math,
            R.string.taskpub_type_english,
            R.string.taskpub_type_physics,
            R.string.taskpub_type_chemistry,
            R.string.taskpub_type_biology,
            R.string.taskpub_type_geography,
            R.string.taskpub_type_history,
            R.string.taskpub_type_political
    };

    /**
     * The private constructor allows no instances, because only the static lookup is used.
     */
    private TaskTypeFactory() {
    }

    /**
     * 科目编号对应的科目；不认识的编号得到名称为空的科目，不返回 null。
     */
    public static TaskTypeObj getSubjectContent(int subject, Context context) {
        // There are ten slots, so only 1 to 9 resolve; for example, 3 gives taskpub_type_english.
        // Zero, negatives and 10 or more fall through, and slot 0 never reaches getString.
        if (subject > 0 && subject < SUBJECT_NAMES.length) {
            return new TaskTypeObj(subject, context.getString(SUBJECT_NAMES[subject]));
        }
        // The unknown number is kept, so the caller still sees the value it asked for.
        return new TaskTypeObj(subject, "");
    }
}
