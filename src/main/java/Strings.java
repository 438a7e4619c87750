/**
 * Every text the game shows. GameCanvas assigns them all once the screens exist.
 */
public final class Strings {
    /**
     * Each field is a static reference that is not final, so it reads null until GameCanvas
     * assigns it; menuLabels is the only array among them.
     */
    static String[] menuLabels;
    static String levelLabel;
    static String soundOffLabel;
    static String soundOnLabel;
    static String missionHeader;
    static String missionFailed;
    static String missionSucceeded;
    static String buyAmmoLabel;
    static String backLabel;
    static String exitLabel;
    static String yesLabel;
    static String noLabel;
    static String powerLabel;
    static String ammoLabel;
    static String totalLabel;
    static String bonusLabel;
    static String dayLabel;
    static String healthLabel;
    static String missionLabel;
    static String unlockLabel;
    static String unlockHint1;
    static String unlockHint2;
    static String notEnoughMoney;
    static String upgradeSuccess;
    static String ammoBought;
    static String exitPrompt;
    static String saveWarning;
    static String controlsHelp;
    static String completeDistance;
    static String killsLabel;
    static String surviveLabel;
    static String secondsSuffix;
    static String minutesSuffix;
    static String knifeName;
    static String machineGunName;
    static String flamethrowerName;
    static String tonfaName;
    static String pliersName;
}
