package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.ZoneMaster;

public interface ZoneDetailEvent {

    /**
     * If a particular zone is deleted
     *
     * @param zoneMaster
     * @param loc
     */
    public void zoneDelete(ZoneMaster zoneMaster, int loc);

    /**
     * If a particular zone is selected
     * @param zoneMaster
     * @param position
     */
    public void zoneSelected(ZoneMaster zoneMaster, int position);
}
