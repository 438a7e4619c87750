import javax.microedition.lcdui.Graphics;

/**
 * Slides the logo in and out by widening and then narrowing the clip, then offers two choices that
 * set the music volume before the menu opens.
 */
public final class TitleScreen extends Screen {

    /**
     * state 0 reveals the logo, 1 hides it, and 2 shows the choice screen.
     */
    private int choice, slideX, ticks, state;

    public final void paint(Graphics g) {
        g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);

        if (state != 2) {
            // The clip width follows slideX, so the logo is revealed from the left edge.
            g.setClip(0, 0, slideX, GameCanvas.height);
            // Draw the logo in the center of the screen, revealed by the sliding clip.
            g.drawImage(ResourceStore.imgLogo, GameCanvas.width/2, GameCanvas.height/2, 3);
        } else {
            // Display the image and text of the current choice.
            if (choice == 0) {
                g.drawImage(ResourceStore.imgMusicNote, GameCanvas.width/2, GameCanvas.height/2, 3);
                FontBank.bodyFont.drawText(g, Strings.soundOffLabel, GameCanvas.width/2, GameCanvas.height/2+30, 3);
            } else {
                g.drawImage(ResourceStore.imgClose, GameCanvas.width/2, GameCanvas.height/2, 3);
                FontBank.bodyFont.drawText(g, Strings.soundOnLabel, GameCanvas.width/2, GameCanvas.height/2+30, 3);
            }
            ResourceStore.animButton.drawFrame(0, 5, GameCanvas.height-18, 0, g);
            // Arrows on both sides of the choice, moving with the ticks.
            ResourceStore.animForeground.drawFrame(0, GameCanvas.width/2-33-ticks, GameCanvas.height/2-4, 5, g);
            ResourceStore.animForeground.drawFrame(0, GameCanvas.width/2+25+ticks, GameCanvas.height/2-4, 4, g);
        }
    }

    public final void update() {
        ticks++; // Update ticks.
        // ticks cycles 0..5, moving the arrows up to 5 px outward.
        if (ticks > 5) {
        	ticks = 0;
        }

        // Slide the logo in, then out again.
        if (state == 0) {
        	// Each update moves width/30 px, so each way takes about 31 updates: a width of 240
        	// steps by 8 and passes 240 at 248.
        	slideX += GameCanvas.width/30;
            if (slideX > GameCanvas.width) {
            	state = 1;
            }
        } else if (state == 1) {
            slideX -= GameCanvas.width/30;
            if (slideX < 0) {
            	state = 2;
            }
        }

        // Don't process keys until the animation has finished.
        if (state != 0 && state != 1) {
            // Left/right keys toggle the choice.
            if (GameCanvas.keys[4]|| GameCanvas.keys[6]) {
                if (choice == 0) {
                	choice++;
                } else {
                	choice--;
                }
                Screen.clearKeys();
            } else if (GameCanvas.keys[5]|| GameCanvas.keys[12]) { // Confirm the choice.
                // Choice 1 restores volume 3 only when muted, keeping any other volume. Choice 0
                // mutes. The loop starts in both cases.
                if (choice == 1) {
                    if (MidiPlayer.volume == 0) {
                        MidiPlayer.setVolume(3);
                    }
                } else {
                    MidiPlayer.setVolume(0); // Set MIDI to 0 for silence.
                }
                MidiPlayer.playLooping("/soundmenu.mid"); // Start playing loop music.
                GameCanvas.menuScreen.show();
                Screen.clearKeys();
            }
        }

        // Pointer pressed.
        if (Screen.pointerState == 1) {
            int px = Screen.pointerX;
            int py = Screen.pointerY;
            // Touch toggling is not gated by state, unlike the keys above.
            if (py < GameCanvas.height-30) { // Any press above the bottom row toggles the choice.
            	if (choice == 0) {
            		choice++;
            	} else {
            		choice--;
            		
            	}
            } else if (px < 30) { // Bottom left button confirms the choice.
                // Sets the confirm key, which the key branch handles on a later update once state
                // is 2.
                GameCanvas.keys[5] = true;
            }
            Screen.pointerState = 2;
        }
        // Pointer released: clear keys and wait for the next press.
        if (Screen.pointerState == 3) {
            // Release clears the confirm key set on press, so it confirms only if an update ran
            // while state was 2 before the release.
            Screen.clearKeys();
            Screen.pointerState = 0;
        }
    }
}
