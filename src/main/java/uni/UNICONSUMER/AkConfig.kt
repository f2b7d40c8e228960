package uni.UNICONSUMER

/**
 * Backend address and anon key: the system property of the same name, then the environment
 * variable, then the backend run on this machine.
 */
val SUPA_URL: String = System.getProperty("SUPA_URL") ?: System.getenv("SUPA_URL") ?: "http://localhost:54321"
/**
 * The key resolves the same way: system property, then environment variable, then the local
 * default.
 */
val SUPA_KEY: String = System.getProperty("SUPA_KEY") ?: System.getenv("SUPA_KEY") ?: "consumer-local-anon-key"
