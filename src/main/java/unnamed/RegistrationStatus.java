/*
 * Five registration states, from a migration attempt through registered or error.
 */
package unnamed;

public enum RegistrationStatus {
   ATTEMPT_MIGRATION,
   NOT_GENERATED,
   UNREGISTERED,
   REGISTERED,
   REGISTER_ERROR;
}
