/*
 * Extension helpers for fragments: find a fragment by container id, build and commit a transaction
 * in one call, and swap a container's fragment.
 */
@file:JvmName("SettingsExtKt")

package ru.belrolia.radioSp21.obsolete.settings

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun AppCompatActivity.findFragmentById(@IdRes fragmentId: Int): Fragment? {
    return this.supportFragmentManager.findFragmentById(fragmentId)
}

/**
 * Whatever transaction func returns gets committed, so chained builder calls like replace work
 * directly.
 */
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}

/**
 * A null fragment skips the transaction.
 */
fun AppCompatActivity.replaceFragment(@IdRes fragmentContainer: Int, fragment: Fragment?) {
    fragment?.let {
        supportFragmentManager.inTransaction {
            replace(fragmentContainer, it)
        }
    }
}
