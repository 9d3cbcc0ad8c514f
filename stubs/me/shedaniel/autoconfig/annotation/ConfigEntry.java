// Stand-in for AutoConfig's entry annotations.
package me.shedaniel.autoconfig.annotation;

public @interface ConfigEntry {
    @interface Gui {
        /**
         * Without RUNTIME retention, reflection cannot see this, unlike Cloth Config's annotation.
         */
        @interface Tooltip {}
    }
}
