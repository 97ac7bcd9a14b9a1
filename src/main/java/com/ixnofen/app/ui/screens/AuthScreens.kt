/*
 * Login and registration forms built on one shared layout. Each screen keeps its field values in
 * rememberSaveable state. On submit, it passes those values and a success callback to
 * AuthViewModel. The view model's uiState then drives the error line and the spinner under the
 * fields. Error keys become strings through authErrorText, and each form has one visibility toggle
 * that covers all its password fields.
 */
package com.ixnofen.app.ui.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.components.LoadingScreen
import com.ixnofen.app.ui.components.NovaGradientButton
import com.ixnofen.app.ui.viewmodel.AuthViewModel

/** The string shown for an error key of AuthRepository or the backend. */
@StringRes
fun authErrorText(key: String): Int = when (key) {
    "username_short" -> R.string.error_username_short
    "email_invalid" -> R.string.error_email_invalid
    "password_short" -> R.string.error_password_short
    "password_mismatch" -> R.string.password_mismatch
    "username_taken" -> R.string.error_username_taken
    "email_taken" -> R.string.error_email_taken
    "user_exists" -> R.string.error_user_exists
    "invalid_credentials" -> R.string.error_invalid_credentials
    "no_account" -> R.string.error_no_account
    "account_blocked" -> R.string.error_account_blocked
    "network_error" -> R.string.error_network
    else -> R.string.error_generic
}

/**
 * Shared layout: the title, then the caller's fields, then the error line and the spinner, stacked
 * with 12 dp gaps.
 */
@Composable
private fun AuthForm(
    @StringRes title: Int,
    viewModel: AuthViewModel,
    content: @Composable () -> Unit,
) {
    // collectAsState recomposes the form whenever the view model emits, so the screens do not
    // observe state themselves.
    val state by viewModel.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(title), style = MaterialTheme.typography.headlineMedium)
        content()
        // Unknown keys fall back to the generic error; for example "timeout" shows error_generic.
        state.error?.let { Text(stringResource(authErrorText(it)), color = MaterialTheme.colorScheme.error) }
        // The spinner is added below the form while isLoading is true; the fields stay on screen.
        if (state.isLoading) LoadingScreen()
    }
}

@Composable
private fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes label: Int,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // singleLine keeps each field to one line, so Enter does not add line breaks to names or
    // passwords.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        singleLine = true,
        visualTransformation = visualTransformation,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * visible switches between plain text and masked display; the stored value is the same either way.
 */
@Composable
private fun PasswordField(value: String, onValueChange: (String) -> Unit, @StringRes label: Int, visible: Boolean) =
    TextInput(value, onValueChange, label, if (visible) VisualTransformation.None else PasswordVisualTransformation())

@Composable
private fun ShowPassword(checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        // onChange receives the new checked state, which the caller stores in its visible flag.
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(stringResource(R.string.show_password))
    }
}

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNavigateToRegister: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    // rememberSaveable keeps typed values across configuration changes.
    var identifier by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var visible by rememberSaveable { mutableStateOf(false) }
    AuthForm(R.string.login_title, viewModel) {
        TextInput(identifier, { identifier = it }, R.string.login_user_hint)
        PasswordField(password, { password = it }, R.string.login_password_hint, visible)
        ShowPassword(visible) { visible = it }
        NovaGradientButton(
            text = stringResource(R.string.login_button),
            onClick = { viewModel.login(identifier, password, onLoginSuccess) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Only navigates to the register route; no field values are passed along.
        TextButton(onClick = onNavigateToRegister) { Text(stringResource(R.string.login_register_prompt)) }
    }
}

@Composable
fun RegisterScreen(
    onRegisterSuccess: () -> Unit,
    onNavigateToLogin: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    var username by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirm by rememberSaveable { mutableStateOf("") }
    // One flag covers both password fields, so they show or hide together.
    var visible by rememberSaveable { mutableStateOf(false) }
    AuthForm(R.string.register_title, viewModel) {
        TextInput(username, { username = it }, R.string.register_username)
        TextInput(email, { email = it }, R.string.register_email)
        PasswordField(password, { password = it }, R.string.login_password_hint, visible)
        PasswordField(confirm, { confirm = it }, R.string.register_confirm_password, visible)
        ShowPassword(visible) { visible = it }
        // The confirmation is sent along with the password. Checking that they match is left to
        // the view model, and its password_mismatch key maps to a string above.
        NovaGradientButton(
            text = stringResource(R.string.register_button),
            onClick = { viewModel.register(username, email, password, confirm, onRegisterSuccess) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Returns to the login form; the typed registration values stay only in this screen's
        // saved state.
        TextButton(onClick = onNavigateToLogin) { Text(stringResource(R.string.back_to_login)) }
    }
}
