/*
 * Entity for one chat message row of PLAYER_CHAT_INFO. Its playerId holds the _id of the owning
 * Player row and is the key that Player.getChatInfos queries by.
 */
package app.db.chat;

import com.pelvavik.baogu.entity.ChatImageStatsBean;

public class PlayerChatInfo extends ChatImageStatsBean {
    public Long id;
    /**
     * The table declares this column NOT NULL, so a message should have it set before insert.
     */
    public Long playerId;
    /**
     * Stored in an INTEGER NOT NULL column.
     */
    public boolean readState;
    public int type;
    public String textContent;
    public String imagePath;
    public String localPath;
    public int contentType;
    /**
     * Kept as text, so any ordering by date is string ordering.
     */
    public String date;
    /**
     * width and height are NOT NULL integer columns; an object made with the no-arg constructor
     * stores 0 for both.
     */
    public int width;
    public int height;


    public PlayerChatInfo(Long id, Long playerId, boolean readState,
            int type, String textContent, String imagePath, String localPath,
            int contentType, String date, int width, int height) {
        this.id = id;
        this.playerId = playerId;
        this.readState = readState;
        this.type = type;
        this.textContent = textContent;
        this.imagePath = imagePath;
        this.localPath = localPath;
        this.contentType = contentType;
        this.date = date;
        this.width = width;
        this.height = height;
    }

    public PlayerChatInfo() {
    }

    /**
     * Leaves id null, so on insert the AUTOINCREMENT key assigns it.
     */
    public PlayerChatInfo(Long playerId, boolean readState, int type, String textContent, String imagePath, String localPath, int contentType, String date,int width,int height) {
        this.playerId = playerId;
        this.readState = readState;
        this.type = type;
        this.textContent = textContent;
        this.imagePath = imagePath;
        this.localPath = localPath;
        this.contentType = contentType;
        this.date = date;
        this.width = width;
        this.height = height;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerChatInfo{");
        sb.append("id=").append(id);
        sb.append(", playerId=").append(playerId);
        sb.append(", readState=").append(readState);
        sb.append(", type=").append(type);
        // The label uses the column name text_content rather than the field name.
        sb.append(", text_content='").append(textContent).append('\'');
        sb.append(", imagePath='").append(imagePath).append('\'');
        sb.append(", localPath='").append(localPath).append('\'');
        sb.append(", contentType=").append(contentType);
        sb.append(", date='").append(date).append('\'');
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append('}');
        return sb.toString();
    }

  
}
