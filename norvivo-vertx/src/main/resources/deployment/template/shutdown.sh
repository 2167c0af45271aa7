#!/bin/sh
# Deployment template (Velocity): stops server ${serverId}.
cd "$(dirname "$0")"
if [ -f server.pid ]; then
    kill "$(cat server.pid)" && rm -f server.pid
fi
