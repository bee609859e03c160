/*
 * Creates one SharedConfig, one UserInfoRepo and one PlayerConfig for each instance and exposes
 * them as public, reassignable fields.
 */
package app.api;

import api.player.SharedConfig;
import api.player.PlayerConfig;
import api.player.UserInfoRepo;

public class ModelHolder {

    public SharedConfig userRepo;
    public UserInfoRepo userInfoRepo;
    public PlayerConfig pageRepo;

    public ModelHolder () {
        userRepo = new SharedConfig();
        userInfoRepo = new UserInfoRepo();
        pageRepo = new PlayerConfig();
    }
}
