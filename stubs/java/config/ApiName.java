// Stand-in for GMS measurement's consent type enum.
package config;

public enum ApiName {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
