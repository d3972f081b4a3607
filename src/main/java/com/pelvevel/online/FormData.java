/*
 * Holds four order choices as strings and turns them into an order-form link. getURL appends them
 * as query parameters after a fixed cid parameter, then passes the result through URI so that
 * characters not allowed in a URL get escaped. Because the class is Serializable, an instance can
 * be handed between Android components whole.
 */
package com.pelvevel.online;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class FormData implements Serializable {

    String pagesP;
    String typeOfPaperP;
    String academicLevelP;
    String deadlineP;


    public String getAcademicLevelP() {
        return academicLevelP;
    }

    public void setAcademicLevelP(String academicLevelP) {
        this.academicLevelP = academicLevelP;
    }

    public String getTypeOfPaperP() {
        return typeOfPaperP;
    }

    public void setTypeOfPaperP(String typeOfPaperP) {
        this.typeOfPaperP = typeOfPaperP;
    }

    public String getDeadlineP() {
        return deadlineP;
    }

    public void setDeadlineP(String deadlineP) {
        this.deadlineP = deadlineP;
    }

    public String getPagesP() {
        return pagesP;
    }

    public void setPagesP(String pagesP) {
        this.pagesP = pagesP;
    }

    public URL getURL(){

        // Values are inserted unencoded and always in this order. An unset field shows up as the
        // text null, so pages "2" with nothing else set yields
        // ...&academicLevel=null&typeOfPaper=null&deadline=null&page=2.
        String urlS = "https://paper-orders.example/order-form/?cid=3237"+
                "&academicLevel="+getAcademicLevelP()+
                "&typeOfPaper="+getTypeOfPaperP()+
                "&deadline="+getDeadlineP()+
                "&page="+getPagesP();

        URL url = null;
        try {
            url= new URL(urlS);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Rebuild through URI so that illegal characters in the query get escaped
        URI uri= null;
        try {
            // The multi-argument URI constructor quotes illegal characters in each component, so a
            // level such as High School becomes High%20School in the query.
            uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        try {
            url = uri.toURL();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }
}
