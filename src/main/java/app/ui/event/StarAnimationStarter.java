/*
 * Starts the star GIF of a sign-prize dialog when a posted delay runs, since the dialog builds the
 * controller with auto-play off. Nothing happens while the controller or its animatable is still
 * null, as before the image has been decoded.
 */
package app.ui.event;

import com.facebook.drawee.controller.AbstractDraweeController;

public class StarAnimationStarter implements Runnable {
    public final SignPrizeDialog dialog;

    @Override
    public void run() {
        if (this.dialog.starView.getController() != null) {
            // The cast holds for Fresco's pipeline controllers, which extend
            // AbstractDraweeController. getAnimatable stays null until an animated image has been
            // loaded.
            if (((AbstractDraweeController) this.dialog.starView.getController()).getAnimatable() != null) {
                ((AbstractDraweeController) this.dialog.starView.getController()).getAnimatable().start();
            }
        }
    }

    public StarAnimationStarter(SignPrizeDialog signPrizeDialog) {
        this.dialog = signPrizeDialog;
    }
}
