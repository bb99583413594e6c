/*
 * Holds one process-wide instance, created eagerly in a static field and returned by getInstance,
 * whose fields the screens read and write through plain getters and setters. The two location
 * lists start empty, and their setters turn null into a new empty list, so their getters never
 * return null. The priorities list and the proposal details can be set to null. The getters hand
 * out the stored objects themselves, so a change made through one screen's reference is seen by
 * every other.
 */
package com.cylatec.utility;

import com.cylatec.models.Priority;
import com.cylatec.models.proposal.ProposalDetailsModel;

import java.util.ArrayList;

/**
 * In-memory state shared by the screens for the life of the process: the location filter
 * selections, the priorities and configuration of the work order last opened, and the proposal
 * details.
 */
public class GlobalData {
    /**
     * Created when the class is initialised, so getInstance needs no lock and always returns this
     * same object.
     */
    private static final GlobalData holder = new GlobalData();

    private ArrayList<String> listLocation = new ArrayList<>();
    private ArrayList<String> listLocationGPS = new ArrayList<>();
    /**
     * All four start false.
     */
    private boolean selectAll, selectAllGPS, gpsOn, isNotification;
    private ArrayList<Priority> priorities = new ArrayList<>();
    /**
     * Both read 0 until their setters are called.
     */
    private int generalConfig, generalConfigInvoice;
    /**
     * null until setProposalDetails is called.
     */
    private ProposalDetailsModel proposalDetailsModel;

    public static GlobalData getInstance() {
        return holder;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes the shared selection.
     */
    public ArrayList<String> getListLocation() {
        return listLocation;
    }

    /**
     * null clears the selection.
     */
    public void setListLocation(ArrayList<String> listLocation) {
        this.listLocation = listLocation == null ? new ArrayList<String>() : listLocation;
    }

    public ArrayList<String> getListLocationGPS() {
        return listLocationGPS;
    }

    /**
     * null clears the selection.
     */
    public void setListLocationGPS(ArrayList<String> listLocationGPS) {
        this.listLocationGPS = listLocationGPS == null ? new ArrayList<String>() : listLocationGPS;
    }

    public boolean getSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean getSelectAllGPS() {
        return selectAllGPS;
    }

    public void setSelectAllGPS(boolean selectAllGPS) {
        this.selectAllGPS = selectAllGPS;
    }

    public boolean getGpsOn() {
        return gpsOn;
    }

    public void setGpsOn(boolean gpsOn) {
        this.gpsOn = gpsOn;
    }

    public void setIsNotification(boolean isNotification) {
        this.isNotification = isNotification;
    }

    public ArrayList<Priority> getPriorities() {
        return priorities;
    }

    /**
     * Stores the list as given, so a null argument leaves priorities null.
     */
    public void setPriorities(ArrayList<Priority> priorities) {
        this.priorities = priorities;
    }

    public int getGeneralConfig() {
        return generalConfig;
    }

    public void setGeneralConfig(int generalConfig) {
        this.generalConfig = generalConfig;
    }

    public int getGeneralConfigInvoice() {
        return generalConfigInvoice;
    }

    public void setGeneralConfigInvoice(int generalConfigInvoice) {
        this.generalConfigInvoice = generalConfigInvoice;
    }

    public ProposalDetailsModel getProposalDetailsModel() {
        return proposalDetailsModel;
    }

    public void setProposalDetails(ProposalDetailsModel proposalDetailsModel) {
        this.proposalDetailsModel = proposalDetailsModel;
    }
}
