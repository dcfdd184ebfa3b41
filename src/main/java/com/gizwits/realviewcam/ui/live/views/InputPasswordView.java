/*
 * Shows a row of single-character fields for typing a live-room password and hands the joined text
 * to an InputListener once the last field is filled. currentEt tracks the active field: typing in
 * it moves focus forward, inputBack moves focus back over an empty field, and tapping the focus
 * view reopens the keyboard on it. setVisibility shows the keyboard when the view appears and
 * hides it otherwise. The close icon finishes the hosting Activity, so the view's context must be
 * an Activity.
 */
package com.gizwits.realviewcam.ui.live.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewInputPasswordBinding;

public class InputPasswordView extends BaseCustomView<ViewInputPasswordBinding, Object> {
    /**
     * Active field, starting at the first child of codeLlt; its tag gives the current position.
     */
    EditText currentEt;

    InputListener inputListener;

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public InputPasswordView(Context context) {
        super(context);
    }

    public InputPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        // init() casts every child of codeLlt to EditText, so the layout row must contain only
        // EditTexts.
        currentEt = (EditText) binding.codeLlt.getChildAt(0);
        binding.focusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentEt.setFocusable(true);
                currentEt.setFocusableInTouchMode(true);
                currentEt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) currentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(currentEt, InputMethodManager.SHOW_FORCED);
            }
        });
        binding.closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
        for (int i = 0; i < binding.codeLlt.getChildCount(); i++) {
            EditText editText = (EditText) binding.codeLlt.getChildAt(i);
            // The tag stores each field's index, which the watcher and inputBack read to find the
            // next or previous field.
            editText.setTag(i);
            editText.setMaxEms(1);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The position comes from currentEt rather than from the edited field, so
                    // typing advances from whichever field the focus tracking last recorded.
                    int position = (int) currentEt.getTag();
                    if (s.length() > 0) {
                        // Indices 0 to 2 move focus forward and index 3 is treated as the last
                        // field, which fits a row of four; typing in field 1, for example, moves
                        // focus to field 2.
                        if (position < 3) {
                            currentEt = (EditText) binding.codeLlt.getChildAt(position + 1);
                            currentEt.setFocusable(true);
                            currentEt.setFocusableInTouchMode(true);
                            currentEt.requestFocus();
                        } else {
                            // Joins the text of every field in order, so fields holding 1, 2, 3
                            // and 4 give "1234"; inputListener is called directly, so it must be
                            // set before the last field is filled.
                            String code = "";
                            for (int j = 0; j < binding.codeLlt.getChildCount(); j++) {
                                code += ((EditText) binding.codeLlt.getChildAt(j)).getText().toString();
                            }
                            inputListener.input(code);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view focuses the active field and asks the window to keep the keyboard
        // visible; any other visibility hides the keyboard for that field's window.
        if (visibility == View.VISIBLE) {
            currentEt.setFocusable(true);
            currentEt.setFocusableInTouchMode(true);
            currentEt.requestFocus();
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            InputMethodManager inputManager = (InputMethodManager) currentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Acts only when the active field is already empty: focus then steps back one field and that
     * field is cleared, so each call removes one character. Field 0 never moves further back.
     */
    public void inputBack() {
        if (currentEt.getText().toString().equals("")) {
            int position = (int) currentEt.getTag();
            if (position > 0) {
                currentEt = (EditText) binding.codeLlt.getChildAt(position - 1);
                currentEt.setFocusable(true);
                currentEt.setFocusableInTouchMode(true);
                currentEt.requestFocus();
                currentEt.setText("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_input_password;
    }

    @Override
    public void setDataToView(Object data) {

    }

    public interface InputListener {
        void input(String password);
    }
}
