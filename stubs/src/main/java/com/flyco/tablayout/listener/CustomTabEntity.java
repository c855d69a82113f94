// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from this project's callers.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its selected / unselected icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
