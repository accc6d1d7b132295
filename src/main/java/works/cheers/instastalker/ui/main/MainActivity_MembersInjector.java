package works.cheers.instastalker.ui.main;

import javax.inject.Provider;

import works.cheers.instastalker.ui.base.navigator.Navigator;

public final class MainActivity_MembersInjector {

    /**
     * Writes the package-private field directly. The provider itself is stored, not a resolved
     * Navigator.
     */
    public static void injectNavigatorProvider(MainActivity instance, Provider<Navigator> navigatorProvider) {
        instance.navigatorProvider = navigatorProvider;
    }
}
