/*
 * Wraps an integer connection state and maps it to a label: -1 disconnected, 0 connecting, 1 OK,
 * and any other value unspecified.
 */
package app.free.freemovietvshowandmusic.ads;

public class ConnectionStatus {
    private int status;

    public ConnectionStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }
    public String toString(){
        switch(status){
            case -1:
                return "STT_DISCONNECTED";
            case 0:
                return "STT_CONNECTING";
            case 1:
                return "OK";
        }

        return "INTERNET_NOT_SPECIFIED";
    }
}
