/*
 * Keeps the task content within the activity's maxLength and refreshes the count/limit label after
 * every edit. onTextChanged records the new text in lastText, and afterTextChanged cuts anything
 * past the limit.
 */
package com.alvovik.educationarea.ui.find;

import android.text.Editable;
import android.text.TextWatcher;

class TaskPublishTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        int len = s.length();
        if (len > 0)
        {
            // Over the limit, the watcher detaches itself before rewriting the text, since setText
            // would otherwise call it again, and reattaches afterwards. For example, pasting up to
            // 160 characters deletes 150 to 160, leaves 150, moves the cursor to the end and shows
            // 150/150.
            if (lastText.length() > activity.maxLength)
            {
                activity.contentEdit
                    .removeTextChangedListener(activity.textWatcher);
                Editable editable = s.delete(activity.maxLength, s.length());
                activity.contentEdit.setText(editable.toString());
                activity.contentEdit.setSelection(editable.length());
                activity.fontSizeView
                    .setText(editable.length()
                        + "/"
                        + activity.maxLength);
                activity.contentEdit.addTextChangedListener(activity.textWatcher);
            }
            else
            {
                activity.fontSizeView
                    .setText(s.length()
                        + "/"
                        + activity.maxLength);
            }
        }
        else
        {
            activity.fontSizeView.setText("0"
                + "/"
                + activity.maxLength);
        }
    }

    final TaskPublishActivity activity;
    CharSequence lastText;

    TaskPublishTextWatcher(TaskPublishActivity activity)
    {
        this.activity = activity;
        lastText = null;
    }

}
