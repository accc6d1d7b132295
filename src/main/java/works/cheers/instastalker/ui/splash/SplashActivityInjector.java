/*
 * Assigns the repository into SplashActivity's package-visible field, so that field cannot be
 * private.
 */
package works.cheers.instastalker.ui.splash;

import works.cheers.instastalker.data.repository.InstaRepository;

public final class SplashActivityInjector {

    public static void injectStalkerRepository(SplashActivity instance, InstaRepository stalkerRepository) {
        instance.stalkerRepository = stalkerRepository;
    }
}
