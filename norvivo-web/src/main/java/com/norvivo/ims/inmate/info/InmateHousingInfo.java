/*
 * Holds one housing location (facility, section, block, cell, bed) together with a move date, move
 * time and moving officer, and turns the location parts into display strings. The five location
 * setters trim their input and store null for blank text, so every location getter returns either
 * a trimmed value or null, never an empty string. The two location builders and the two
 * description methods read only those getters, so they see the normalised values.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

public class InmateHousingInfo
{
    private String facility;
    private String section;
    private String block;
    private String cell;
    private String bed;
    private StandardCalendar moveDate;
    private String moveTime;
    private String movingOfficer;

    /**
     * @param facility The facility to set.
     */
    public void setFacility(String facility)
    {
        // For example "  A1 " is stored as "A1", while "" or "   " is stored as null; the location
        // builders treat null as an absent part.
        this.facility = StringUtils.trimToNull(facility);
    }

    public String getFacility()
    {
        return facility;
    }

    /**
     * @param section The section to set.
     */
    public void setSection(String section)
    {
        this.section = StringUtils.trimToNull(section);
    }

    public String getSection()
    {
        return section;
    }

    public void setBlock(String block)
    {
        this.block = StringUtils.trimToNull(block);
    }

    public String getBlock()
    {
        return block;
    }

    public void setCell(String cell)
    {
        this.cell = StringUtils.trimToNull(cell);
    }

    public String getCell()
    {
        return cell;
    }

    public void setBed(String bed)
    {
        this.bed = StringUtils.trimToNull(bed);
    }

    public String getBed()
    {
        return bed;
    }

    /**
     * @param moveDate The moveDate to set.
     */
    public void setMoveDate(StandardCalendar moveDate)
    {
        this.moveDate = moveDate;
    }

    public StandardCalendar getMoveDate()
    {
        return(moveDate);
    }

    /**
     * @param moveTime The moveTime to set.
     */
    public void setMoveTime(String moveTime)
    {
        // Unlike the location parts, the move time and moving officer are stored exactly as
        // passed, without trimming.
        this.moveTime = moveTime;
    }

    public String getMoveTime()
    {
        return moveTime;
    }

    /**
     * @param movingOfficer The movingOfficer to set.
     */
    public void setMovingOfficer(String movingOfficer)
    {
        this.movingOfficer = movingOfficer;
    }

    public String getMovingOfficer()
    {
        return movingOfficer;
    }

    public String getInmateHousingLocation()
    {
        // Only non-null parts are added, each with its own label, so missing parts vanish together
        // with their prefix. For example section "A", block null, cell "12" and bed null give
        // "SECTION:A--CELL:12". With no section set the result starts with "--", and with nothing
        // set it is "".
        StringBuffer sb = new StringBuffer();
        if (getSection() != null)
        {
            sb.append("SECTION:");
            sb.append(getSection().trim());
        }
        if (getBlock() != null)
        {
            sb.append("--BLOCK:");
            sb.append(getBlock().trim());
        }
        if (getCell() != null)
        {
            sb.append("--CELL:");
            sb.append(getCell().trim());
        }
        if (getBed() != null)
        {
            sb.append("--BED:");
            sb.append(getBed().trim());
        }

        return sb.toString();
    }
    
    public String getInmateHousingLocationShort()
    {
        // Same skipping rule as the labelled form, joined with "-": section "A", block "3", cell
        // "12" and bed null give "A-3-12". A null section with block "3" gives "-3".
        StringBuffer sb = new StringBuffer();
        if (getSection() != null)
        {
            sb.append(getSection().trim());
        }
        if (getBlock() != null)
        {
            sb.append("-");
            sb.append(getBlock().trim());
        }
        if (getCell() != null)
        {
            sb.append("-");
            sb.append(getCell().trim());
        }
        if (getBed() != null)
        {
            sb.append("-");
            sb.append(getBed().trim());
        }

        return sb.toString();
    }
    
    public String getSectionDesc()
    {
    	// There is no null check here, so an unset section appends the text "null", giving
    	// "SECTION: null".
    	StringBuffer sb = new StringBuffer("SECTION: ");
        sb.append(getSection());
        return sb.toString();
    }

    public String getBlockDesc()
    {
    	StringBuffer sb = new StringBuffer("BLOCK: ");
        sb.append(getBlock());
        return sb.toString();
    }

}
