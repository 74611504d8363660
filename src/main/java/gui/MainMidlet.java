package gui;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameScreen;
import unnamed.SmsListener;

public class MainMidlet extends MIDlet {
	public static GameScreen state;
	private static MainMidlet instance;
	private boolean pushConnected=false;
	public static String key = "";
	public static int maxSms =0 ;
	public MainMidlet() {
		this.registryPush();
		maxSms=Integer.parseInt(this.getAppProperty("MaxSMS"));
		key=this.getAppProperty("KEY");
		state = new GameScreen();
		if(instance==null){
			instance = this;
		}
		System.out.println(key + " max sms "+maxSms);
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		GameScreen.saveMode();
		
	}

	public void pauseApp() {
		

	}
	

	public void startApp() throws MIDletStateChangeException {
		this.registrySmsPort();
		Display.getDisplay(this).setCurrent(state);

	}

	private void registryPush() {
		String str[];
		if ((str = PushRegistry.listConnections(false)) == null
				|| str.length == 0) {
			try {
				PushRegistry.registerConnection("sms://:17004",
						this.getClass().getName(), "*");
			} catch (Exception e) {
				System.out.println("khong dang ky dc");
			}
		}
	}

	private void registrySmsPort() {
		if(pushConnected)
			return;
		
		String str[];
		if ((str = PushRegistry.listConnections(true)) == null
				|| str.length == 0) {
			try {
				SmsListener.register((MessageConnection) Connector.open("sms://:17004"));
				this.pushConnected=true;
				return;
			} catch (IOException e) {
				return;
			}
		} else {
			try {
				SmsListener.register((MessageConnection) Connector.open("sms://:17004"));
				this.pushConnected=true;
				return;
			} catch (IOException e) {
				return;
			}
		}
	}

	public final void exit() {
		GameScreen.saveAllLists();
		GameScreen.saveMode();
		GameScreen.stopped=false;
		System.gc();
		notifyDestroyed();
	}

	public static MainMidlet getInstance() {
		if (instance == null) {
			instance = new MainMidlet();
		}
		return instance;
	}
}
