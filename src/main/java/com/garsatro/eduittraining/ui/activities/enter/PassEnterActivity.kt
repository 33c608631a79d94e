/*
 * Shows the pass_enter_activity layout and looks up its four EditText fields edit_1 to edit_4,
 * keeping the references only as local values inside onCreate.
 */
package com.garsatro.eduittraining.ui.activities.enter

import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.garsatro.eduittraining.R

class PassEnterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pass_enter_activity)

        val edit1 = findViewById<EditText>(R.id.edit_1)
        val edit2 = findViewById<EditText>(R.id.edit_2)
        val edit3 = findViewById<EditText>(R.id.edit_3)
        val edit4 = findViewById<EditText>(R.id.edit_4)


    }

}
