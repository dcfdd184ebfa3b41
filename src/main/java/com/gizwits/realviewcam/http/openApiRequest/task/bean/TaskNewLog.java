/*
 * Models one task log entry whose private fields are filled by a JSON reader; only getters exist,
 * so callers cannot change an entry. A reader checks getLogType first and then takes the matching
 * member of getLogDetail. No field has a default, so the members that do not match stay null, and
 * so does any list the response leaves out.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.util.List;

/**
 * A task log entry; logDetail holds the part that matches logType (CREATE, UPDATE, ORDER,
 * FINISH, REDEPLOY, LIVING or UPLOAD).
 */
public class TaskNewLog {
    /**
     * Entry-level type; OrderLogDTO has its own logType, which is a separate value.
     */
    private String logType;
    private String createdAt;
    private String createUserNickname;
    /**
     * May be null when the response carries no detail, so check it before reading any member.
     */
    private LogDetailDTO logDetail;

    public String getLogType() {
        return logType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreateUserNickname() {
        return createUserNickname;
    }

    public LogDetailDTO getLogDetail() {
        return logDetail;
    }

    /**
     * Has one member per kind of entry; lists stay null rather than empty when absent.
     */
    public static class LogDetailDTO {
        /**
         * Old and new values are plain strings, so numbers or dates arrive as text and must be
         * parsed by the reader.
         */
        private List<ValueChangeListDTO> valueChangeList;
        /**
         * Booking details, used for ORDER entries.
         */
        private OrderLogDTO orderLog;
        private List<RemarkListDTO> remarkList;
        /**
         * Live-session details, used for LIVING entries.
         */
        private LivingLogDTO livingLog;
        /**
         * A single uploaded file, used for UPLOAD entries.
         */
        private LocalUploadDTO localUpload;

        public List<ValueChangeListDTO> getValueChangeList() {
            return valueChangeList;
        }

        public OrderLogDTO getOrderLog() {
            return orderLog;
        }

        public List<RemarkListDTO> getRemarkList() {
            return remarkList;
        }

        public LivingLogDTO getLivingLog() {
            return livingLog;
        }

        public LocalUploadDTO getLocalUpload() {
            return localUpload;
        }

        public static class ValueChangeListDTO {
            private String fieldName;
            private String oldValue;
            private String newValue;

            public String getFieldName() {
                return fieldName;
            }

            public String getOldValue() {
                return oldValue;
            }

            public String getNewValue() {
                return newValue;
            }
        }

        public static class OrderLogDTO {
            /** UPDATE, CANCEL or another booking action. */
            private String logType;
            private String startTime;
            /**
             * One string for all users, unlike VideoDTO and PictureDTO, which each name a single
             * username.
             */
            private String usernames;

            public String getLogType() {
                return logType;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getUsernames() {
                return usernames;
            }
        }

        public static class RemarkListDTO {
            private String remarkContent;

            public String getRemarkContent() {
                return remarkContent;
            }
        }

        public static class LivingLogDTO {
            /**
             * A primitive, so it reads false when the response leaves it out.
             */
            private boolean end;
            /** Seconds. */
            private long liveTime;
            private String description;
            /**
             * Boxed, so it is null when absent rather than 0; unboxing a null into an int throws
             * NullPointerException.
             */
            private Integer totalAudience;
            private String usernames;
            /**
             * One entry per recording; null when the response has none.
             */
            private List<VideoDTO> video;
            private List<PictureDTO> picture;

            public boolean isEnd() {
                return end;
            }

            public long getLiveTime() {
                return liveTime;
            }

            public String getDescription() {
                return description;
            }

            public Integer getTotalAudience() {
                return totalAudience;
            }

            public String getUsernames() {
                return usernames;
            }

            public List<VideoDTO> getVideo() {
                return video;
            }

            public List<PictureDTO> getPicture() {
                return picture;
            }

            public static class VideoDTO {
                private String startTime;
                /** Seconds. */
                private long time;
                /** Bytes. */
                private long mp4FileSize;
                private String username;
                /**
                 * A list, so one recording can name several mp4 file strings.
                 */
                private List<String> mp4Files;

                public String getStartTime() {
                    return startTime;
                }

                public long getTime() {
                    return time;
                }

                public long getMp4FileSize() {
                    return mp4FileSize;
                }

                public String getUsername() {
                    return username;
                }

                public List<String> getMp4Files() {
                    return mp4Files;
                }
            }

            public static class PictureDTO {
                private String startTime;
                /**
                 * No unit is stated, unlike the byte sizes in VideoDTO and LocalUploadDTO.
                 */
                private long pictureSize;
                private String username;
                private String picture;

                public String getStartTime() {
                    return startTime;
                }

                public long getPictureSize() {
                    return pictureSize;
                }

                public String getUsername() {
                    return username;
                }

                public String getPicture() {
                    return picture;
                }
            }
        }

        public static class LocalUploadDTO {
            private String startTime;
            /** Seconds. */
            private long time;
            /** Bytes. */
            private long size;
            private String username;
            private String file;

            public String getStartTime() {
                return startTime;
            }

            public long getTime() {
                return time;
            }

            public long getSize() {
                return size;
            }

            public String getUsername() {
                return username;
            }

            public String getFile() {
                return file;
            }
        }
    }
}
