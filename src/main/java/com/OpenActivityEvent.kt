/*
 * Builds and launches an Android activity Intent from values gathered by a nested builder.
 * ActivityIntentBuilder collects the target class, action, flags and typed extras, creating each
 * extras list only on first use, and build() passes itself to the private constructor. The
 * constructor reads each builder field once. run() then creates the Intent, applies flags and
 * extras, and starts it through the stored Context or, when none was set, the ReaderApp instance.
 * Because it implements Runnable, the launch can be deferred to any executor.
 */
package com

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import ru.belrolia.reader4.ReaderApp
import java.io.Serializable

class OpenActivityEvent private constructor(builder: ActivityIntentBuilder) : Runnable {

    private val activityClass: Class<*>?
    private val action: String?
    private val flags: Int
    private val stringExtras: ArrayList<Pair<String, String?>>?
    private val booleanExtras: ArrayList<Pair<String, Boolean>>?
    private val intExtras: ArrayList<Pair<String, Int>>?
    private val serializableExtras: ArrayList<Pair<String, Serializable>>?

    private val context: Context?



    init {
        activityClass = builder.activityClass
        action = builder.action

        flags = builder.flags
        // The list references are taken as they are, so extras added later to an already-created
        // list on the same builder still reach this event.
        stringExtras = builder.stringExtras
        booleanExtras = builder.booleanExtras
        intExtras = builder.intExtras
        serializableExtras = builder.serializableExtras

        context = builder.context
    }

    override fun run() {
        val intent: Intent

        // The class is checked before the action; with neither, run() throws before anything is
        // started.
        if (activityClass != null) {
            intent = Intent(ReaderApp.getInstance(), activityClass)
        } else if (!TextUtils.isEmpty(action)) {
            intent = Intent(action)
        } else {
            throw IllegalArgumentException("Unknown parameter of intent")
        }

        // Zero means no flags were requested, so the Intent keeps its default flags.
        if (flags != 0) {
            intent.setFlags(flags)
        }

        // Extras go in type order: strings, booleans, ints, then serializables. A key reused
        // across types ends up holding the value from the later type, because Intent extras are
        // keyed by string alone.
        if (stringExtras != null) {
            for (pair in stringExtras) {
                intent.putExtra(pair.first, pair.second)
            }
        }

        if (booleanExtras != null) {
            for (pair in booleanExtras) {
                intent.putExtra(pair.first, pair.second)
            }
        }

        if (intExtras != null) {
            for (pair in intExtras) {
                intent.putExtra(pair.first, pair.second)
            }
        }

        if (serializableExtras != null) {
            for (pair in serializableExtras) {
                intent.putExtra(pair.first, pair.second)
            }
        }

        // Starting an activity from the application object usually needs FLAG_ACTIVITY_NEW_TASK
        // among the flags, because a non-Activity context otherwise cannot launch it.
        if (context != null) {
            context.startActivity(intent)
        } else {
            ReaderApp.getInstance().startActivity(intent)
        }
    }

    /**
     * The put methods silently ignore an empty key and return the builder either way, so calls can
     * be chained without checks.
     */
    internal class ActivityIntentBuilder(pTypeParameterClass: Class<*>) {

        internal var activityClass: Class<*>
        internal var action: String? = null
        internal var flags: Int = 0
        internal var stringExtras: ArrayList<Pair<String, String?>>? = null
        internal var intExtras: ArrayList<Pair<String, Int>>? = null
        internal var booleanExtras: ArrayList<Pair<String, Boolean>>? = null
        internal var serializableExtras: ArrayList<Pair<String, Serializable>>? = null

        internal var context: Context? = null

        init {
            this.activityClass = pTypeParameterClass
        }

        fun putBoolean(key: String, z: Boolean): ActivityIntentBuilder {
            if (TextUtils.isEmpty(key)) {
                return this
            }
            if (booleanExtras == null) {
                booleanExtras = ArrayList()
            }
            // Duplicates are kept in insertion order, and run() applies them in that order, so the
            // last value for a key wins.
            booleanExtras!!.add(Pair(key, z))
            return this
        }

        fun setContext(context: Context): ActivityIntentBuilder {
            this.context = context
            return this
        }

        fun setFlags(i: Int): ActivityIntentBuilder {
            flags = i
            return this
        }

        /**
         * addFlag and the putExtra overloads only forward to the typed methods below.
         */
        fun addFlag(i: Int): ActivityIntentBuilder = addFlags(i)

        fun putExtra(key: String, s: String?): ActivityIntentBuilder = putString(key, s)

        fun putExtra(key: String, z: Boolean): ActivityIntentBuilder = putBoolean(key, z)

        fun putExtra(key: String, i: Int): ActivityIntentBuilder = putInt(key, i)

        fun putExtra(key: String, value: Serializable): ActivityIntentBuilder = putSerializable(key, value)

        fun addFlags(i: Int): ActivityIntentBuilder {
            // New bits are ORed into the existing ones, so addFlags(0x10) then addFlags(0x20)
            // yields 0x30, while setFlags replaces the whole value.
            flags = if (flags == 0) i else i or flags
            return this
        }

        fun putInt(key: String, i: Int): ActivityIntentBuilder {
            if (TextUtils.isEmpty(key)) {
                return this
            }
            if (intExtras == null) {
                intExtras = ArrayList()
            }
            intExtras!!.add(Pair(key, i))
            return this
        }

        fun putSerializable(key: String, value: Serializable): ActivityIntentBuilder {
            if (TextUtils.isEmpty(key)) {
                return this
            }
            if (serializableExtras == null) {
                serializableExtras = ArrayList()
            }
            serializableExtras?.add(Pair(key, value))
            return this
        }

        fun putString(key: String, s: String?): ActivityIntentBuilder {
            // Unlike the other put methods, this one also drops a null or empty value, so such a
            // key never appears in the Intent.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(s)) {
                return this
            }
            if (stringExtras == null) {
                stringExtras = ArrayList()
            }
            stringExtras!!.add(Pair(key, s))
            return this
        }

        /**
         * The builder can still be changed after this call; see the constructor for how that
         * reaches the event.
         */
        fun build(): OpenActivityEvent {
            return OpenActivityEvent(this)
        }
    }
}
