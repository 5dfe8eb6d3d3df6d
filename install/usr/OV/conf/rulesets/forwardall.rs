# Ruleset forwardall.rs: forward every event to the event browser.
