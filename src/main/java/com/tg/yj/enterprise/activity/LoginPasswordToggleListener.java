/*
 * Checkbox handler for the login password field. When the box is checked, the password shows as
 * plain text; when it is unchecked, the password is masked again.
 */
package com.tg.yj.enterprise.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity loginActivity;

    LoginPasswordToggleListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            loginActivity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // In both branches the cursor is placed after the last character once the
            // transformation changes, so typing continues at the end of the password.
            loginActivity.passwordEdit.setSelection(loginActivity.passwordEdit.getText().toString().length());
        } else {
            loginActivity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginActivity.passwordEdit.setSelection(loginActivity.passwordEdit.getText().toString().length());
        }
    }
}
