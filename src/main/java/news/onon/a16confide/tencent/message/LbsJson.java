/*
 * Data holder for a longitude, latitude and address, whose toString prints them as LBS{...}.
 */
package news.onon.a16confide.tencent.message;

public class LbsJson {
    private double longitude;
    private double latitude;
    private String address;

    @Override
    public String toString() {
        return "LBS{" +
                "longitude=" + longitude +
                ", latitue=" + latitude +
                ", address='" + address + '\'' +
                '}';
    }
}
