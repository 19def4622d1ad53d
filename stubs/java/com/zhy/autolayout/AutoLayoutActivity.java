// Stand-in for AutoLayout's screen-scaling base activity (not served): a plain FragmentActivity, no scaling.
package com.zhy.autolayout;

import androidx.fragment.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
