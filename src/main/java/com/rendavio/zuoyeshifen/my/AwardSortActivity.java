/*
 * Shows the award sort screen by inflating activity_award_sort; it binds no views and attaches no
 * listeners.
 */
package com.rendavio.zuoyeshifen.my;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rendavio.zuoyeshifen.R;

public class AwardSortActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_sort);

    }
}
