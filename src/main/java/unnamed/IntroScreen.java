/*
 * Runs the intro animation as static state that moves forward once per tickIntro call. Dots appear
 * every fourth tick, up to three. From tick 10 the logo drops from above the screen and bounces on
 * the vertical midline. After the last bounce it rests for 20 ticks, then re-reads the screen
 * height, sets up the menu and screen manager sizes and sets screenState to 1. drawIntro only
 * paints the logo at the current yPos over a white fill and a corner image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IntroScreen {
   public static int dotCount;
   public static int tick = 0;
   public static int bounces = 3;
   public static int yPos = -40;
   public static int[] bounceSpeeds = new int[]{2, 4, 8};
   public static int velocity;
   public static boolean bouncingUp;
   public static int pauseTicks;

   public static void drawIntro(Graphics graphics) {
      graphics.setColor(16777215);
      graphics.fillRect(0, 0, GameScreen.screenWidth, 320);
      graphics.drawImage(MenuScreen.backgroundImage, GameScreen.screenWidth, GameScreen.getInstance().getHeight(), 40);
      graphics.drawImage(ScreenManager.background, GameScreen.screenHalfWidth, yPos, 3);
   }

   public static void tickIntro() {
      ++tick;
      if (tick % 4 == 0 && dotCount < 3) {
         ++dotCount;
      }

      if (tick >= 10) {
         yPos += velocity;
         if (bounces > 0) {
            if (!bouncingUp) {
               ++velocity;
               if (yPos > GameScreen.screenHeight >> 1) {
                  yPos = GameScreen.screenHeight >> 1;
                  bouncingUp = true;
                  if (bounces > 0) {
                     --bounces;
                     // bounces is decremented first, so successive landings launch upward at 8,
                     // then 4, then 2. The final 2 is applied for one tick and is then overwritten
                     // by the clamp in the rest branch.
                     velocity = -bounceSpeeds[bounces];
                  }
               }
            } else {
               ++velocity;
               if (velocity == 0) {
                  bouncingUp = false;
               }
            }
         } else {
            velocity = 0;
            yPos = GameScreen.screenHeight >> 1;
            ++pauseTicks;
            if (pauseTicks == 20) {
               GameScreen.screenHeight = GameScreen.getInstance().getHeight();
               GameScreen.screenHalfHeight = GameScreen.screenHeight >> 1;
               GameScreen.clearKeyHits();
               MenuScreen.initScreenSize();
               ScreenManager.getInstance().initialize(GameScreen.screenWidth, GameScreen.screenHeight);
               GameScreen.screenState = 1;
            }
         }
      }

   }
}
