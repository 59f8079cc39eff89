/*
 * Callbacks through which the race list screen receives a loaded page or an error message.
 */
package com.raldetec.jrws.fragment.racehome;

public interface RaceContract {

    void raceSuccess(RaceModel raceModel);

    void raceError(String error);
}
