// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.base;

import me.jessyan.art.di.component.AppComponent;

/** An application that hands out the framework's AppComponent. */
public interface App {
    AppComponent getAppComponent();
}
