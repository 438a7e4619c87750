/*
 * Drives a projectile: types 1, 4 and 7 are bullets, 2, 5 and 8 flames. spawn places it and clears
 * active; each update inside the visible strip offers it to every GameScreen2.enemies entry
 * through takeHit, adds fireRate to speed, then moves x by speed. Leaving the strip sets active to
 * true again.
 */
import javax.microedition.lcdui.Graphics;

public final class Enemy extends Weapon {

	private int direction;
	private int animFrame;

	public Enemy() {
		this.direction = 0;
		this.animFrame = 0;
		this.active = true;
	}

	public final void spawn(byte type, int x, int y, int direction) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.direction = direction;
		this.speed = 0;
		this.health = 0;
		this.resetStats();
		this.active = false;
	}

	private void advanceFrame() {
		++this.animFrame;
		if (this.animFrame > 5) {
			this.animFrame = 0;
		}
	}

	public final void paint(Graphics graphics) {
		switch (this.type) {
		case 1:
		case 4:
		case 7:
			ResourceStore.animBullet.drawFrame(0, this.x, this.y, 0, graphics);
			break;
		case 2:
		case 5:
		case 8:
			// Flames face by direction: 2 draws with transform 0, 0 draws with transform 2, and
			// any other direction draws nothing.
			if (this.direction == 2) {
				ResourceStore.animFire.drawFrame(0, this.x, this.y, 0, graphics);
			}

			if (this.direction == 0) {
				ResourceStore.animFire.drawFrame(0, this.x, this.y, 2, graphics);
			}
		}

	}

	public final void update() {
		// Behaviour is chosen by type, as in paint.
		switch (this.type) {
		case 1:
		case 4:
		case 7:
			// The strip runs from 20 pixels left of scrollX to one screen width right of it;
			// scrollX 100 with width 240 keeps x from 80 to 340.
			if (this.x >= GameScreen2.scrollX - 20
					&& this.x <= GameScreen2.scrollX + GameCanvas.width) {
				for (int i = 0; i < GameScreen2.enemies.length; ++i) {
					GameScreen2.enemies[i].takeHit(this, GameScreen2.gunDamage);
				}

				this.advanceFrame();
				// Speed accumulates, so with fireRate 2 and direction 0 the x steps are 2, 4, 6.
				if (this.direction == 2) {
					this.speed -= this.fireRate;
				}

				if (this.direction == 0) {
					this.speed += this.fireRate;
				}
			} else {
				// deactivate once scrolled out of view
				this.active = true;
				return;
			}
			break;
		case 2:
		case 5:
		case 8:
			if (this.x >= GameScreen2.scrollX - 20
					&& this.x <= GameScreen2.scrollX + GameCanvas.width) {
				for (int i = 0; i < GameScreen2.enemies.length; ++i) {
					GameScreen2.enemies[i].takeHit(this, GameScreen2.flameDamage);
				}

				this.advanceFrame();
				if (this.direction == 2) {
					this.speed -= this.fireRate;
				}

				if (this.direction == 0) {
					this.speed += this.fireRate;
				}
			} else {
				this.active = true;
				return;
			}
		}

		this.translate(this.speed, 0);
	}
}
