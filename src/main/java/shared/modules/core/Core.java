/*
 * Holds the process-wide core component, which stays null until something assigns it.
 */
package shared.modules.core;

import shared.modules.core.di.CoreComponent;

public final class Core {
    public static CoreComponent component;
}
