/*
 * Drives the sign-up, sign-in, sign-out and rules screens through their visible English texts,
 * against the stub backend that AppTest sets up. Each test checks both the screen reached and what
 * SettingsDataStore holds afterwards. The helpers fill the forms by field label. Tests that need
 * an existing session get one from signIn, which stores the stub's token without going through the
 * login screen.
 */
package com.ixnofen.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 3 to 5: register, log in with the session kept and ended, the rules gate. */
@RunWith(AndroidJUnit4::class)
class AccountTest : AppTest() {

    private fun openLogin() {
        // With the language step marked done and no session, launch lands on the login screen,
        // which is recognised by its sign-up link.
        stored { setLanguageOnboardingDone(true) }
        launch()
        waitFor("No account? Sign up")
    }

    /**
     * confirm defaults to password, so only the mismatch case passes it.
     */
    private fun fillRegister(user: String, email: String, password: String, confirm: String = password) {
        type("User name", user)
        type("E-mail", email)
        type("Password", password)
        type("Confirm password", confirm)
        click("Sign up")
    }

    private fun login(identifier: String, password: String) {
        type("User name or e-mail", identifier)
        type("Password", password)
        click("Sign in")
    }

    @Test
    fun registerCreatesTheAccountAndOpensTheRules() {
        openLogin()
        click("No account? Sign up")
        // The e-mail is typed in mixed case but is expected to be stored lowercased; afterwards,
        // backend.login signs in directly against the stub with the new credentials.
        fillRegister("nuevo1", "Nuevo1@Example.com", "clave123")
        waitFor("Store rules")
        assertStored(true) { isLoggedIn.first() }
        assertStored("nuevo1") { userName.first() }
        assertStored("nuevo1@example.com") { userEmail.first() }
        backend.login("nuevo1", "clave123")
    }

    @Test
    fun registerErrorsShowTheirStringsAndStoreNothing() {
        openLogin()
        click("No account? Sign up")
        // Each row breaks one rule while keeping the other fields valid. The last two rows clash
        // with the stub account ana, by name and by an e-mail in different case. The form stays
        // open between rows, so each fillRegister replaces the previous values.
        listOf(
            listOf("ab", "x@y.z", "clave123", "clave123") to "The user name needs at least 3 characters",
            listOf("abc", "sin-arroba", "clave123", "clave123") to "Invalid e-mail address",
            listOf("abc", "x@y.z", "corta", "corta") to "The password needs at least 6 characters",
            listOf("abc", "x@y.z", "clave123", "clave124") to "The passwords do not match",
            listOf("ana", "otra@y.z", "clave123", "clave123") to "That user name is taken",
            listOf("otra", "ANA@ixnofen.test", "clave123", "clave123") to "That e-mail is already registered",
        ).forEach { (form, error) ->
            fillRegister(form[0], form[1], form[2], form[3])
            waitFor(error)
        }
        // After every rejected attempt, nothing is stored: the store reports logged out and the
        // token reads as an empty string.
        assertStored(false) { isLoggedIn.first() }
        assertStored("") { getUserAuthToken() }
    }

    @Test
    fun loginByNameOrEmailGoesOnToTheRules() {
        openLogin()
        login("ana", "secreto1")
        waitFor("Store rules")
        assertStored("ana") { userName.first() }
        // Declining signs the user out and returns to login, so the same launch can then try the
        // e-mail as the identifier.
        click("I decline")
        waitFor("No account? Sign up")
        login("ANA@ixnofen.test", "secreto1")
        waitFor("Store rules")
    }

    @Test
    fun loginErrorsShowTheirStrings() {
        openLogin()
        mapOf(
            ("ana" to "mal-clave") to "Wrong user name or password",
            ("nadie" to "secreto1") to "No account with that user name",
            ("bloqueado" to "secreto1") to "This account is blocked",
        ).forEach { (form, error) ->
            login(form.first, form.second)
            waitFor(error)
        }
        assertStored(false) { isLoggedIn.first() }
    }

    @Test
    fun loginWithTheBackendDownShowsTheNetworkError() {
        // This is set before launch so the app uses it; AppTest.resetApp restores the stub's URL
        // before the next test.
        System.setProperty("ixnofen.api.base.url", "http://127.0.0.1:1/")
        openLogin()
        login("ana", "secreto1")
        waitFor("Cannot reach the server")
    }

    @Test
    fun restartKeepsTheSessionAndLogoutEndsIt() {
        // The stored session has the rules accepted, so launch opens straight on Home, as after a
        // restart.
        val token = signIn()
        launch()
        waitFor(HOME)
        click("Account")
        waitFor("ana@ixnofen.test")
        click("Sign out")
        waitFor("No account? Sign up")
        // hasSession shows that the stub dropped the token, so logout reached the backend and did
        // not only clear the local store.
        assertFalse(backend.hasSession(token))
        assertStored(false) { isLoggedIn.first() }
        assertStored("") { getUserAuthToken() }
    }

    @Test
    fun acceptingTheRulesStoresItAndOpensHome() {
        signIn(rulesAccepted = false)
        launch()
        // substring is needed because the rule text is part of a longer text node.
        waitFor("Do not share your account or your password.", substring = true)
        click("I accept")
        waitFor(HOME)
        assertStored(true) { rulesAccepted.first() }
    }

    @Test
    fun decliningTheRulesSignsOut() {
        // With rules not accepted, the launch opens on the rules screen, and click waits for its
        // button.
        val token = signIn(rulesAccepted = false)
        launch()
        click("I decline")
        waitFor("No account? Sign up")
        assertFalse(backend.hasSession(token))
        assertStored(false) { isLoggedIn.first() }
    }
}
