/*
 * Builds the app's Dagger component at startup and exposes it, the injected repository and the
 * running instance.
 */
package com.evvezo.alk.app

import android.app.Application
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di.Repository
import javax.inject.Inject

class MyApplication : Application() {
    @Inject
    lateinit var spData: Repository

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        // Set before the component is built, so code reached during building can already use
        // instance.
        instance = this
        appComponent = DaggerAppComponent.builder().application(this).build()
        appComponent.inject(this)
    }

    fun getRepository(): Repository = spData

    companion object {
        lateinit var instance: MyApplication
            private set
    }
}
