/*
 * A sprite that moves by its velocity on each update once an initial delay has run out. It swings
 * horizontally around its start point by up to patrolRange and jumps back to its origin after
 * falling more than 20 px below the screen. The images load on first construction into a static
 * 5×3 table shared by all instances. The static animation picks the row and each instance's frame
 * picks the column.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SkeletonSprite {
	public int x;
	public int y;
	private int velocityX;
	private int velocityY;
	private int patrolRange;
	private int originX;
	private int originY;
	private int maxSpeed;
	/**
	 * delayFrames counts down updates before any movement; frame is the column index into frames.
	 */
	public int delayFrames = 0, frame;
	private int state;
	public static int animation;
	public int direction;
	public static Image[][] frames;
	public int startDelay;
	public int tick = 0;

	public SkeletonSprite(int startX, int startY, int patrolRange, int vx,
			int vy, int startDelay, int initialDelay) {
		this.x = startX;
		this.y = startY;
		this.originX = startX;
		this.originY = startY;
		this.patrolRange = patrolRange;
		this.velocityX = vx;
		this.velocityY = vy;
		// State 2 is the only state update acts on.
		this.state = 2;
		// The starting vx becomes the speed limit in both directions.
		this.maxSpeed = vx;
		this.direction = 1;
		this.delayFrames = startDelay;
		this.startDelay = startDelay;
		this.frame = initialDelay;
		try {
			// The images load only once per run. A failed load is swallowed and leaves later slots
			// null.
			if (frames == null) {
				frames = new Image[5][3];
				for (int i = 0; i < 3; i++) {
					frames[0][i] = Image.createImage("/sk" + i + ".png");
					frames[1][i] = Image.createImage("/sk" + (i + 3) + ".png");
					frames[2][i] = Image.createImage("/sk" + (i + 6) + ".png");
					frames[3][i] = Image.createImage("/sk" + (i + 9) + ".png");
					frames[4][i] = Image.createImage("/sk" + (i + 12) + ".png");
				}
			}
		} catch (Exception e) {
		}

	}

	public final void draw(Graphics g) {
		// Anchor 33 is HCENTER | BOTTOM, so x,y marks the sprite's bottom centre.
		g.drawImage(frames[animation][frame], this.x, this.y, 33);
	}

	public final void update() {
		++this.tick;
		// Wrapping at 1000, an even number, keeps the even/odd alternation of tick unbroken.
		if (this.tick >= 1000) {
			this.tick = 0;
		}

		if (this.delayFrames > 0) {
			--this.delayFrames;
		} else {
			this.x += this.velocityX;
			this.y += this.velocityY;
		}

		switch (this.state) {
		case 2:
			try {
				if (this.y <= GameScreen.screenHeight + 20) {
					if (this.direction == 1) {
						// Velocity changes by one only on even ticks. With maxSpeed 2, going from
						// -2 to 2 takes four steps over about eight updates. The turn happens only
						// once the sprite is at full speed and past the patrol edge.
						if (this.velocityX < this.maxSpeed) {
							if (this.tick % 2 == 0) {
								++this.velocityX;
							}
						} else if (this.x > this.originX + this.patrolRange) {
							this.direction = -1;
						}

					} else if (this.direction == -1) {
						if (this.velocityX > -this.maxSpeed) {
							if (this.tick % 2 == 0) {
								--this.velocityX;
							}
						} else if (this.x < this.originX - this.patrolRange) {
							this.direction = 1;
						}
					}
				} else {
					this.reset();
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Restores position and rightward speed but leaves direction and delayFrames as they are.
	 */
	public final void reset() {
		this.y = this.originY;
		this.x = this.originX;

		this.velocityX = this.maxSpeed;
	}
}
