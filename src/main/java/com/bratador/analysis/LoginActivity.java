package com.bratador.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.io.Serializable;

/**
 * The console login, opened when the console answers "1001" (no session): phone and password go
 * to /app/login; on success the session is kept (login_token) and the screen that was refused is
 * told (login_mark_receiver, login_float_receiver, with the login_type) so it can try again.
 */
public class LoginActivity extends Activity {

    /** What the login was for; MarkActivity switches on the ordinal. */
    public enum LoginType implements Serializable {
        BarChartLogin, UploadLogin, ABTestLogin
    }

    private LoginType loginType;

    public static void start(Context context, LoginType loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login_type", loginType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_login);
        loginType = (LoginType) getIntent().getSerializableExtra("login_type");
        final EditText tel = findViewById(R.id.sdk_login_tel);
        final EditText password = findViewById(R.id.sdk_login_password);
        findViewById(R.id.sdk_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjkAgent.postLogin(tel.getText().toString(), password.getText().toString(), new ResultDispatcher() {
                    // As LoginRequester answers: the session arrives through fail(), an error through succeed().
                    @Override
                    public void onSuccess(RecordInfo info) {
                        ToastManager.getInstance().showShortToast2(info.getName());
                    }

                    @Override
                    public void onFailure(RecordInfo info) {
                        for (String action : new String[]{"login_mark_receiver", "login_float_receiver"}) {
                            sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra("login_type", loginType));
                        }
                        finish();
                    }
                });
            }
        });
    }
}
