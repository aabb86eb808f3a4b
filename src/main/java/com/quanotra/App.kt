/*
 * Application class whose onCreate only runs the AppBase setup.
 */
package com.quanotra

import app.chat.session.AppBase

class App : AppBase() {
    override fun onCreate() {
        super.onCreate()
    }
}
