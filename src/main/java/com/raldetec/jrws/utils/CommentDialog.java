package com.raldetec.jrws.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldetec.jrws.R;

/**
 * The comment input at the bottom of the article and video pages: a box with the given hint and
 * a send button that hands the typed text to the listener and closes. Nothing is sent while the
 * box is empty. One that the system re-creates, after a rotation or a restored process, has no
 * listener to send to and closes; the page's comment button opens a new one.
 */
public class CommentDialog extends DialogFragment {

    public interface SendListener {
        void sendComment(String inputText);
    }

    private String hint;
    private SendListener sendListener;

    public CommentDialog() {
    }

    public CommentDialog(String hint, SendListener sendListener) {
        this.hint = hint;
        this.sendListener = sendListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendListener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment, null);
        final EditText et_comment = view.findViewById(R.id.et_comment);
        et_comment.setHint(hint);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_comment.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort("请输入评论内容");
                    return;
                }
                sendListener.sendComment(text);
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }
}
