// Stand-in for MPAndroidChart's Description (the library is not served here): only the switch that
// the app turns off; the stand-in PieChart draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
