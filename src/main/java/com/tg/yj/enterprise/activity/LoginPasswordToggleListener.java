package com.tg.yj.enterprise.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity loginActivity;

    LoginPasswordToggleListener(LoginActivity loginactivity) {
        super();
        this.loginActivity = loginactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (flag) {
            loginActivity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Swapping the transformation method can move the cursor, so both branches put it back
            // at the end of the text.
            loginActivity.passwordEdit.setSelection(loginActivity.passwordEdit.getText().toString().length());
        } else {
            loginActivity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginActivity.passwordEdit.setSelection(loginActivity.passwordEdit.getText().toString().length());
        }
    }
}
