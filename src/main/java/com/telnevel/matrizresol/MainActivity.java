package com.telnevel.matrizresol;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts every screen: its layout holds the NavHostFragment that shows the navigation graph,
 * starting on the start screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity keeps no state of its own; the nav host in this layout switches the
        // screens.
        setContentView(R.layout.activity_main);
    }
}
