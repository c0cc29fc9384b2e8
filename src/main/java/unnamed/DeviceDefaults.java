/*
 * Seeds per-device state in PlayTimer from a model name as soon as the object is built. Seekcom
 * models get hex strings for host and guest data. The Pro, S2S and S3 group gets a guest string
 * twice as long as the rest of the Seekcom models. VM40 and BooMax models get integer fields
 * parsed from hex strings, plus progress and time fields set to 0. An unrecognised model posts
 * nothing.
 */
package unnamed;

/**
 * Posts default values for one device to the PlayTimer. Every key ends in Num, so devices with
 * different numbers keep separate state.
 */
public class DeviceDefaults {

    /**
     * All work happens in the constructor. An unknown model leaves the switch without posting
     * anything, and a null Model throws NullPointerException because switching on a String calls
     * hashCode.
     */
    public DeviceDefaults(int Num, String Model) {
        switch (Model) {
            case "Seekcom S1 Pro":
            case "Seekcom S2 Pro":
            case "Seekcom S2S":
            case "Seekcom S3":
                // Guest data here is 16 hex characters, against 8 for the S1S, S1 and S2 group
                // below.
                PlayTimer.getInstance().getPlayState("Host_Data"  + Num, String.class).post("00000000");
                PlayTimer.getInstance().getPlayState("Guest_Data"  + Num, String.class).post("0000000000000000");
                break;
            case "Seekcom S1S":
            case "Seekcom S1":
            case "Seekcom S2":
                PlayTimer.getInstance().getPlayState("Host_Data"  + Num, String.class).post("00000000");
                PlayTimer.getInstance().getPlayState("Guest_Data"  + Num, String.class).post("00000000");
                break;
            case "VM40":
            case "VM40S":
                // "0A" parses to 10 for Byte0 and Byte1, and "00" parses to 0 for both data
                // fields.
                initVmDefaults(Num,"0A", "0A","00", "00");
                break;
            case "BooMaxS":
            case "BooMax":
                initBooDefaults(Num,"0A", "0A", "00", "00", "00","00","00");
                break;

        }
    }

    /**
     * Each hex string is parsed with radix 16, so "0A" posts 10 and "00" posts 0. A string that is
     * not hex throws NumberFormatException, and the keys after it are not posted.
     */
    public void initBooDefaults(int Num, String Byte0, String Byte1, String Byte2, String Byte3, String tx1datas, String tx2datas, String Byte6) {
        PlayTimer.getInstance().getPlayState("Byte0" + Num, Integer.class).post(Integer.parseInt(Byte0, 16));
        PlayTimer.getInstance().getPlayState("Byte1" + Num, Integer.class).post(Integer.parseInt(Byte1, 16));
        PlayTimer.getInstance().getPlayState("Byte2" + Num, Integer.class).post(Integer.parseInt(Byte2, 16));
        PlayTimer.getInstance().getPlayState("Byte3" + Num, Integer.class).post(Integer.parseInt(Byte3, 16));
        PlayTimer.getInstance().getPlayState("Tx1Datas" + Num, Integer.class).post(Integer.parseInt(tx1datas, 16));
        PlayTimer.getInstance().getPlayState("Tx2Datas" + Num, Integer.class).post(Integer.parseInt(tx2datas, 16));
        PlayTimer.getInstance().getPlayState("Byte6" + Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx1Progress" + Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx2Progress" + Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("RxTime"+ Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx1Time"+ Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx2Time"+ Num, Integer.class).post(0);
    }

    /**
     * Same pattern as initBooDefaults but with only two header bytes. Byte4 is zeroed where the
     * BooMax setup zeroes Byte6 and sets Byte2 and Byte3. The progress and time keys match the
     * BooMax list.
     */
    public void initVmDefaults(int Num, String Byte0, String Byte1, String tx1datas, String tx2datas) {
        PlayTimer.getInstance().getPlayState("Byte0" + Num, Integer.class).post(Integer.parseInt(Byte0, 16));
        PlayTimer.getInstance().getPlayState("Byte1" + Num, Integer.class).post(Integer.parseInt(Byte1, 16));
        PlayTimer.getInstance().getPlayState("Tx1Datas" + Num, Integer.class).post(Integer.parseInt(tx1datas, 16));
        PlayTimer.getInstance().getPlayState("Tx2Datas" + Num, Integer.class).post(Integer.parseInt(tx2datas, 16));
        PlayTimer.getInstance().getPlayState("Byte4" + Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx1Progress" + Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx2Progress" + Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("RxTime"+ Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx1Time"+ Num, Integer.class).post(0);
        PlayTimer.getInstance().getPlayState("Tx2Time"+ Num, Integer.class).post(0);

    }

}
