/* Stand-in for the ad SDK's user facts (the ad SDK is served by no registry; this is a plain stand-in): keeps what is set on it. */
package com.appbrain;

import android.location.Location;

import java.util.Date;
import java.util.List;

public class UserInfo {
	private Location location;
	private Date birthDate;
	private Gender gender;
	private List<String> interests;

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public List<String> getInterests() {
		return interests;
	}

	public void setInterests(List<String> interests) {
		this.interests = interests;
	}
}
